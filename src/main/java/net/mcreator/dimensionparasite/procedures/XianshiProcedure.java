/*
 * Returns false unconditionally; it reads no input or state.
 */
package net.mcreator.dimensionparasite.procedures;

public class XianshiProcedure {
	public static boolean execute() {
		return (false);
	}
}
