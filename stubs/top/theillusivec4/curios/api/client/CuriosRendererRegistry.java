// Stand-in for top.theillusivec4.curios.api.client.CuriosRendererRegistry (Curios): the curio renderer for each item, made once from its registered supplier when first asked for.
package top.theillusivec4.curios.api.client;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.world.item.Item;

public final class CuriosRendererRegistry {
    private static final Map<Item, Supplier<ICurioRenderer>> SUPPLIERS = new HashMap<>();
    private static final Map<Item, ICurioRenderer> RENDERERS = new HashMap<>();

    private CuriosRendererRegistry() {
    }

    /**
     * Renderers are made lazily here, while Curios builds them all in its load().
     */
    public static void register(Item item, Supplier<ICurioRenderer> renderer) {
        SUPPLIERS.put(item, renderer);
        RENDERERS.remove(item);
    }

    public static Optional<ICurioRenderer> getRenderer(Item item) {
        Supplier<ICurioRenderer> supplier = SUPPLIERS.get(item);
        return supplier == null ? Optional.empty() : Optional.of(RENDERERS.computeIfAbsent(item, key -> supplier.get()));
    }
}
