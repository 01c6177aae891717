/*
 * Procedure entry point that takes no arguments and whose execute body does nothing.
 */
package net.mcreator.dimensionparasite.procedures;

public class TiaoshiProcedure {
	public static void execute() {
	}
}
