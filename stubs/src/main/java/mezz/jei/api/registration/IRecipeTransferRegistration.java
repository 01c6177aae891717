// Stand-in for mezz.jei.api.registration.IRecipeTransferRegistration (JEI API): receives recipe transfer handlers (none here).
package mezz.jei.api.registration;

public interface IRecipeTransferRegistration {
}
