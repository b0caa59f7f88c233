/*
 * The Venuzdonoa sword is the shared breathing sword with the Venuzdonoa swing procedure as its
 * handler.
 */
package net.valnolio.kiba.item;

import net.valnolio.kiba.procedures.VenuzdonoaBreathing.SwingVenuzdonoaProcedure;

public class VenuzdonoaSwordItem extends BreathingSwordItem {

    public VenuzdonoaSwordItem() {
        super(SwingVenuzdonoaProcedure::execute);
    }
}
