/*
 * Returns true on every call, since Math.random() is always below 1.
 */
package net.mcreator.dimensionparasite.procedures;

public class TrueAProcedure {
	public static boolean execute() {
		if (Math.random() < 1) {
			return true;
		}
		return false;
	}
}
