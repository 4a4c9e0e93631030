/*
 * Stand-in for the youth banner library's page animations (com.youth.banner), not served here:
 * only Default, a plain page switch, is used.
 */
package com.youth.banner;

public enum Transformer {
    Default
}
