/*
 * Declares an empty package-private interface with no methods or constants.
 */
package com.google.gson.y;

interface f_2 {
}
