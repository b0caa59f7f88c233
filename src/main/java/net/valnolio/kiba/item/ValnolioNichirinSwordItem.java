/*
 * The Valnolio sword is the shared breathing sword with the Valnolio swing procedure as its
 * handler.
 */
package net.valnolio.kiba.item;

import net.valnolio.kiba.procedures.ValnolioBreathing.SwingValnolioProcedure;

public class ValnolioNichirinSwordItem extends BreathingSwordItem {

    public ValnolioNichirinSwordItem() {
        super(SwingValnolioProcedure::execute);
    }
}
