/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.evrevo.paraalarm.util;

class Placeholder {
}
