// Stand-in for net.minecraftforge.api.distmarker.OnlyIn (Minecraft Forge): side marker, read by nothing here.
package net.minecraftforge.api.distmarker;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface OnlyIn {
    Dist value();
}
