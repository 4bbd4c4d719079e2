package io.presage;

/**
 * Plain stand-in for a class of an ad SDK that is not served; io.presage.ip extends it. Empty.
 */
public class ir_2 {
}
