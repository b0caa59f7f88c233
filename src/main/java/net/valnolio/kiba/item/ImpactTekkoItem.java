/*
 * The Impact tekko is the shared breathing sword with the Impact swing procedure as its handler.
 */
package net.valnolio.kiba.item;

import net.valnolio.kiba.procedures.ImpactBreathing.SwingImpactProcedure;

public class ImpactTekkoItem extends BreathingSwordItem {

    public ImpactTekkoItem() {
        super(SwingImpactProcedure::execute);
    }
}
