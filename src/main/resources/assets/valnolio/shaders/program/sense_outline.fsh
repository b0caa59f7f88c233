#version 150

// Sense outline: the edges of the entities drawn into the outline target, pulsing with Time.

uniform sampler2D DiffuseSampler;
uniform vec2 InSize;
uniform float Time;

in vec2 texCoord;

out vec4 fragColor;

void main() {
    vec2 texel = 1.0 / InSize;
    vec4 center = texture(DiffuseSampler, texCoord);
    float left = texture(DiffuseSampler, texCoord - vec2(texel.x, 0.0)).a;
    float right = texture(DiffuseSampler, texCoord + vec2(texel.x, 0.0)).a;
    float up = texture(DiffuseSampler, texCoord - vec2(0.0, texel.y)).a;
    float down = texture(DiffuseSampler, texCoord + vec2(0.0, texel.y)).a;
    float edge = clamp(abs(center.a - left) + abs(center.a - right) + abs(center.a - up) + abs(center.a - down), 0.0, 1.0);
    float pulse = 0.75 + 0.25 * sin(Time * 4.0);
    fragColor = vec4(center.rgb, edge * pulse);
}
