// Stand-in for net.minecraft.commands.arguments.EntityAnchorArgument (Minecraft): the feet/eyes anchor for looking at a point.
package net.minecraft.commands.arguments;

public class EntityAnchorArgument {
    public enum Anchor {
        FEET, EYES
    }
}
