/*
 * Builds and draws a pair of extra arms in a wide or a slim variant. The static builders produce a
 * 64x64 layer with an empty body part and two empty arm anchors, each holding one rotated box. The
 * constructor then fetches those parts from the baked root by the same names. Rendering passes the
 * pose, consumer, light and colour to the three top-level parts only, and the extra arms are
 * reached as children of the anchors.
 */
package net.valnolio.kiba.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

public class ModelExtraArms<T extends LivingEntity> extends EntityModel<T> {

    // Les ModelLayerLocation pour les deux versions
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("valnolio", "extra_arms"), "main");
    /**
     * Registered with createBodyLayerSlim, so a model baked from it should be built with isSlim
     * true, because the flag is stored apart from the mesh.
     */
    public static final ModelLayerLocation LAYER_LOCATION_SLIM = new ModelLayerLocation(new ResourceLocation("valnolio", "extra_arms_slim"), "main");

    public final ModelPart armorBody;
    public final ModelPart armorRightArm;
    public final ModelPart armorLeftArm;
    public final ModelPart extraRightArm;
    public final ModelPart extraLeftArm;

    /**
     * Read only by isSlim(); the geometry is decided by which layer definition the root was baked
     * from.
     */
    private final boolean isSlim;


    public ModelExtraArms(ModelPart root, boolean isSlim) {
        this.isSlim = isSlim;

        // These names must match the strings in createBodyLayer exactly. The extra arms are looked
        // up on the arm anchors, not on the root, because that is where they were added.
        this.armorBody = root.m_171324_("armorBody");
        this.armorRightArm = root.m_171324_("armorRightArm");
        this.armorLeftArm = root.m_171324_("armorLeftArm");

        this.extraRightArm = armorRightArm.m_171324_("ExtraRightArm_r1");
        this.extraLeftArm = armorLeftArm.m_171324_("ExtraLeftArm_r1");
    }

    // Constructeur par défaut
    public ModelExtraArms(ModelPart root) {
        this(root, false); // Par défaut, c'est la version non-slim
    }

    public static LayerDefinition createBodyLayer() {
        return createBodyLayer(false);
    }

    public static LayerDefinition createBodyLayerSlim() {
        return createBodyLayer(true);
    }

    /**
     * One routine builds both variants; only the box width and the X offsets change with isSlim.
     */
    private static LayerDefinition createBodyLayer(boolean isSlim) {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();

        partdefinition.m_171599_("armorBody", CubeListBuilder.m_171558_(),
                PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        // Ajuster les valeurs en fonction du type de modèle
        float armWidth = isSlim ? 3.0F : 4.0F;
        // Wide puts the anchors at x -5 and +5 with width 4 and extra offset -1/+1, while slim
        // uses -4.5 and +4.5 with width 3 and offset -0.5/+0.5.
        float armOffset = isSlim ? -4.5F : -5.0F;
        float extraArmXOffset = isSlim ? -0.5F : -1.0F;

        // Bras droit supplémentaire
        PartDefinition armorRightArm = partdefinition.m_171599_("armorRightArm", CubeListBuilder.m_171558_(),
                PartPose.m_171419_(armOffset, 2.0F, 0.0F));

        // The angle values in radians are -45, 30 and 22.5 degrees, and the box uses texture
        // coordinates (40, 16).
        armorRightArm.m_171599_("ExtraRightArm_r1",
                CubeListBuilder.m_171558_().m_171514_(40, 16)
                        .m_171488_(-armWidth, -2.0F, -2.0F, armWidth, 12.0F, 4.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(extraArmXOffset, 0.0F, 0.0F, -0.7854F, 0.5236F, 0.3927F));

        // Bras gauche supplémentaire
        PartDefinition armorLeftArm = partdefinition.m_171599_("armorLeftArm", CubeListBuilder.m_171558_(),
                PartPose.m_171419_(-armOffset, 2.0F, 0.0F));

        // Mirrors the right arm: the anchor X, the box start (0 instead of -armWidth), the X
        // offset and the last two angles are negated, while the first angle is kept, and the
        // texture coordinates are (32, 48).
        armorLeftArm.m_171599_("ExtraLeftArm_r1",
                CubeListBuilder.m_171558_().m_171514_(32, 48)
                        .m_171488_(0.0F, -2.0F, -2.0F, armWidth, 12.0F, 4.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(-extraArmXOffset, 0.0F, 0.0F, -0.7854F, -0.5236F, -0.3927F));

        // The 64 by 64 size is the sheet the (40, 16) and (32, 48) coordinates are measured on.
        return LayerDefinition.m_171565_(meshdefinition, 64, 64);
    }

    /**
     * Left empty, so the parts keep whatever pose fields a caller sets, for example through
     * copyModelRotations.
     */
    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
    }

    /**
     * Only the three top-level parts are passed the call, and the extra arms come along as their
     * children, so a new root-level part would also need a line here.
     */
    public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        armorBody.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
        armorRightArm.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
        armorLeftArm.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
    }

    /**
     * Copies the six listed fields from source to target without touching this model's own parts,
     * so any two parts may be given, and the target's other fields are left unchanged.
     */
    public void copyModelRotations(ModelPart source, ModelPart target) {
        target.f_104203_ = source.f_104203_;
        target.f_104204_ = source.f_104204_;
        target.f_104205_ = source.f_104205_;
        target.f_104200_ = source.f_104200_;
        target.f_104201_ = source.f_104201_;
        target.f_104202_ = source.f_104202_;
    }

    // Méthode utilitaire pour obtenir des informations sur le modèle
    public boolean isSlim() {
        return isSlim;
    }
}
