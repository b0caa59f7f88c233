// Stand-in for software.bernie.geckolib.cache.object.BakedGeoModel (GeckoLib): a baked model handed to render layers; nothing is drawn, so it holds no bones.
package software.bernie.geckolib.cache.object;

public class BakedGeoModel {
}
