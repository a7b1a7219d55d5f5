package com.th.common.utils;

/**
 * Has no members, and being final it cannot be subclassed.
 */
public final class ReservedConstants {
}
