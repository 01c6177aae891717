/*
 * Renders a BeamEntity as 288 textured quads fanned around the line between its start and end
 * positions, all written in one pass into a single buffer from LaserRenderTypes.additiveBeam.
 * Nothing is drawn when getCurrentRadius is not positive, either endpoint is null, or the
 * endpoints are under 0.01 apart. A right/actualUp pair is derived from the beam's forward
 * direction, each quad's orientation is swung around it, and the u coordinate slides with
 * entity.f_19797_ plus partialTicks so the texture scrolls.
 */
package net.mcreator.dimensionparasite.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.mcreator.dimensionparasite.entity.BeamEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class BeamRenderer extends EntityRenderer<BeamEntity> {

	// 必须存在于resources路径下：textures/entities/beam.png
	private static final ResourceLocation TEXTURE = new ResourceLocation("dimension_parasite:textures/entities/beam.png");
	private static final float SCROLL_SPEED = 0.5f; // 纹理滚动速度
	/**
	 * Each plane is one quad of six vertices, so one beam emits 288 × 6 = 1728 vertices per render
	 * call, with an angular step of 360 / 288 = 1.25 degrees.
	 */
	private static final int PLANE_COUNT = 288;

	public BeamRenderer(EntityRendererProvider.Context context) {
		super(context);
	}

	@Override
	public ResourceLocation m_5478_(BeamEntity entity) {
		return TEXTURE;
	}

	@Override
	public void m_7392_(BeamEntity entity, float entityYaw, float partialTicks,
	                   PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
		// ────── 早期返回，避免无谓的渲染开销 ──────
		float radius = entity.getCurrentRadius();
		if (radius <= 0) return;

		Vec3 start = entity.getStartPos();
		Vec3 end = entity.getEndPos();
		if (start == null || end == null) return;

		Vec3 localStart = start.m_82546_(end);
		double length = localStart.m_82553_();
		if (length < 0.01) return;

		// ────── 动态纹理滚动 ──────
		float uvOffset = (entity.f_19797_ + partialTicks) * SCROLL_SPEED;

		VertexConsumer vertex = buffer.m_6299_(LaserRenderTypes.additiveBeam(TEXTURE));

		// ────── 单次渲染多视角平面（无多Pass开销） ──────
		Vec3 forward = localStart.m_82541_().m_82490_(-1.0);
		// upRef switches from (0,1,0) to (0,0,1) when forward's f_82480_ exceeds 0.999 in
		// magnitude; right and actualUp are both built from forward and upRef, so this choice sets
		// the orientation of the first plane.
		Vec3 upRef = Math.abs(forward.f_82480_) > 0.999 ? new Vec3(0, 0, 1) : new Vec3(0, 1, 0);
		Vec3 right = forward.m_82537_(upRef).m_82541_();
		Vec3 actualUp = right.m_82537_(forward).m_82541_();

		poseStack.m_85836_();
		Matrix4f mat = poseStack.m_85850_().m_252922_();

		for (int i = 0; i < PLANE_COUNT; i++) {
			// Angles step by 2π/288: i = 72 gives π/2 and i = 144 gives π, so the cos/sin weights
			// on right and actualUp run through a full turn over the loop.
			float angle = (float)(i * 2 * Math.PI / PLANE_COUNT);
			Vec3 planeRight = right.m_82490_(Math.cos(angle)).m_82549_(actualUp.m_82490_(Math.sin(angle)));
			Vec3 planeUp = planeRight.m_82537_(forward).m_82541_();

			// 四顶点（含宽度）
			Vec3 p1 = localStart.m_82549_(planeRight.m_82490_(radius)).m_82549_(planeUp.m_82490_(radius));
			Vec3 p2 = localStart.m_82546_(planeRight.m_82490_(radius)).m_82549_(planeUp.m_82490_(radius));
			Vec3 p3 = Vec3.f_82478_.m_82546_(planeRight.m_82490_(radius)).m_82546_(planeUp.m_82490_(radius));
			Vec3 p4 = Vec3.f_82478_.m_82549_(planeRight.m_82490_(radius)).m_82546_(planeUp.m_82490_(radius));

			// u spans the beam's length: with f_19797_ at 40 and partialTicks 0.5, uvOffset is (40
			// + 0.5) × 0.5 = 20.25, and a length of 10 maps u from 20.25 to 30.25, while v always
			// covers 0 to 1.
			float u1 = uvOffset;
			float u2 = uvOffset + (float)length;
			float v1 = 0f, v2 = 1f;
			Vector3f normal = new Vector3f((float)planeUp.f_82479_, (float)planeUp.f_82480_, (float)planeUp.f_82481_);

			// 两个三角形（标准四边形）
			vertex.m_252986_(mat, (float)p1.f_82479_, (float)p1.f_82480_, (float)p1.f_82481_).m_6122_(255, 255, 255, 150).m_7421_(u1, v1).m_7122_(0, 0).m_85969_(15728880).m_5601_(normal.x(), normal.y(), normal.z()).m_5752_();
			vertex.m_252986_(mat, (float)p2.f_82479_, (float)p2.f_82480_, (float)p2.f_82481_).m_6122_(255, 255, 255, 150).m_7421_(u2, v1).m_7122_(0, 0).m_85969_(15728880).m_5601_(normal.x(), normal.y(), normal.z()).m_5752_();
			vertex.m_252986_(mat, (float)p3.f_82479_, (float)p3.f_82480_, (float)p3.f_82481_).m_6122_(255, 255, 255, 150).m_7421_(u2, v2).m_7122_(0, 0).m_85969_(15728880).m_5601_(normal.x(), normal.y(), normal.z()).m_5752_();

			vertex.m_252986_(mat, (float)p1.f_82479_, (float)p1.f_82480_, (float)p1.f_82481_).m_6122_(255, 255, 255, 150).m_7421_(u1, v1).m_7122_(0, 0).m_85969_(15728880).m_5601_(normal.x(), normal.y(), normal.z()).m_5752_();
			vertex.m_252986_(mat, (float)p3.f_82479_, (float)p3.f_82480_, (float)p3.f_82481_).m_6122_(255, 255, 255, 150).m_7421_(u2, v2).m_7122_(0, 0).m_85969_(15728880).m_5601_(normal.x(), normal.y(), normal.z()).m_5752_();
			vertex.m_252986_(mat, (float)p4.f_82479_, (float)p4.f_82480_, (float)p4.f_82481_).m_6122_(255, 255, 255, 150).m_7421_(u1, v2).m_7122_(0, 0).m_85969_(15728880).m_5601_(normal.x(), normal.y(), normal.z()).m_5752_();
		}

		poseStack.m_85849_();
		super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
	}
}
