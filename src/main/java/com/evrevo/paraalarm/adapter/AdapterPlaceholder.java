/*
 * Empty package-private class that declares no fields, constructors or methods.
 */
package com.evrevo.paraalarm.adapter;

class AdapterPlaceholder {
}
