/*
 * Declares a field-less class; its instances carry nothing beyond their type.
 */
package com.evrevo.paraalarm.bean;

public class JobRefreshEvent {
}
