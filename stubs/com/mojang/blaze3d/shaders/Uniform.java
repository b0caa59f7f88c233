// Stand-in for com.mojang.blaze3d.shaders.Uniform (Minecraft): a shader program's uniform: keeps the floats it is set to, as many as the program declares (more throw, as the real buffer does).
package com.mojang.blaze3d.shaders;

import org.joml.Matrix4f;

public class Uniform {
    private final float[] values;

    public Uniform(float[] values) {
        this.values = values;
    }

    public float[] values() {
        return values.clone();
    }

    public void m_5985_(float x) {
        values[0] = x;
    }

    public void m_7971_(float x, float y) {
        values[0] = x;
        values[1] = y;
    }

    public void m_5889_(float x, float y, float z) {
        values[0] = x;
        values[1] = y;
        values[2] = z;
    }

    public void m_5679_(Matrix4f matrix) {
        matrix.get(values);
    }
}
