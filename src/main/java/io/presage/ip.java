/*
 * Declares a final subclass of ir_2 that adds no members of its own.
 */
package io.presage;

public final class ip extends ir_2 {
}
