package net.valnolio.kiba.client;

import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Client side store of the skills used by mobs, each entry expiring after a short delay
 */

@OnlyIn(Dist.CLIENT)
public class TransparentWorldInfoManager {

    // Record pour stocker les informations d'un skill
    public record SkillInfo(int mode, String type, long receivedTime) {
    }

    private static final Map<Integer, SkillInfo> MOB_SKILLS = new ConcurrentHashMap<>();
    private static final long INFO_DURATION_MS = 3000; // 3 secondes

    public static void updateSkill(int entityId, int mode, String type) {
        if (mode > 0 && mode < 100) {
            MOB_SKILLS.put(entityId, new SkillInfo(mode, type, System.currentTimeMillis()));
        } else {
            MOB_SKILLS.remove(entityId);
        }
    }

    /**
     * Renvoie un Optional contenant les infos du skill s'il existe et n'a pas expiré.
     */
    public static Optional<SkillInfo> getSkillInfo(int entityId) {
        cleanUp();
        return Optional.ofNullable(MOB_SKILLS.get(entityId));
    }

    private static void cleanUp() {
        long now = System.currentTimeMillis();
        MOB_SKILLS.entrySet().removeIf(entry -> now - entry.getValue().receivedTime() > INFO_DURATION_MS);
    }
}
