/*
 * Declares an empty public final class with no members, which no class can extend.
 */
package com.fendevan.common.model.account.ins;

public final class InsMarkerOne {
}
