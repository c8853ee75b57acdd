/*
 * Server permission levels; toString yields the constant name, which Permission.valueOf parses
 * back.
 */
package com.norvavo.android.common;

public enum Permission {
		FULL, DONT_LOG, NONE;
		public String toString() {
			return String.valueOf(this.name());
		}
	}
