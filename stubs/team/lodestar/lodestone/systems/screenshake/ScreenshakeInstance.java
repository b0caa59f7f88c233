// Stand-in for team.lodestar.lodestone.systems.screenshake.ScreenshakeInstance (Lodestone): one screen shake on the client: duration, progress, intensity curve (start, middle, end) and its easings.
package team.lodestar.lodestone.systems.screenshake;

import team.lodestar.lodestone.systems.easing.Easing;

/**
 * Only holds the curve values; Lodestone's class also computes the eased intensity that shakes the
 * camera.
 */
public class ScreenshakeInstance {
    public int progress;
    public final int duration;
    public float intensity1;
    public float intensity2;
    public float intensity3;
    public Easing intensityCurveStartEasing = Easing.LINEAR;
    public Easing intensityCurveEndEasing = Easing.LINEAR;

    public ScreenshakeInstance(int duration) {
        this.duration = duration;
    }

    public ScreenshakeInstance setIntensity(float intensity1, float intensity2) {
        return setIntensity(intensity1, intensity2, intensity2);
    }

    public ScreenshakeInstance setIntensity(float intensity1, float intensity2, float intensity3) {
        this.intensity1 = intensity1;
        this.intensity2 = intensity2;
        this.intensity3 = intensity3;
        return this;
    }

    public ScreenshakeInstance setEasing(Easing start, Easing end) {
        this.intensityCurveStartEasing = start;
        this.intensityCurveEndEasing = end;
        return this;
    }
}
