/*
 * The Demon Sun sword is the shared breathing sword with the Demon Sun swing procedure as its
 * handler.
 */
package net.valnolio.kiba.item;

import net.valnolio.kiba.procedures.DemonSunBreathing.SwingDemonSunProcedure;

public class DemonSunNichirinSwordItem extends BreathingSwordItem {

    public DemonSunNichirinSwordItem() {
        super(SwingDemonSunProcedure::execute);
    }
}
