/*
 * The Legendary Sword is the shared breathing sword with the Legendary Sword swing procedure as
 * its handler.
 */
package net.valnolio.kiba.item;

import net.valnolio.kiba.procedures.LegendarySwordBreathing.SwingLegendarySwordProcedure;

public class LegendarySwordItem extends BreathingSwordItem {

    public LegendarySwordItem() {
        super(SwingLegendarySwordProcedure::execute);
    }
}
