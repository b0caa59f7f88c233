#version 150

// Sense: a pale ring spreads from the centre of the screen while Progress goes from 0 to 1.

uniform sampler2D DiffuseSampler;
uniform mat4 InverseTransformMatrix;
uniform vec2 OutSize;
uniform vec3 CameraPosition;
uniform vec3 PlayerPos;
uniform float Time;
uniform float Progress;

in vec2 texCoord;

out vec4 fragColor;

void main() {
    vec3 color = texture(DiffuseSampler, texCoord).rgb;
    vec4 far = InverseTransformMatrix * vec4(texCoord * 2.0 - 1.0, 1.0, 1.0);
    float along = dot(PlayerPos - CameraPosition, normalize(far.xyz / far.w));
    vec2 centered = (texCoord - 0.5) * vec2(OutSize.x / OutSize.y, 1.0);
    float ring = smoothstep(0.06, 0.0, abs(length(centered) - Progress)) * clamp(1.0 - Progress, 0.0, 1.0);
    float shimmer = 0.75 + 0.25 * sin(Time * 6.0 + along);
    fragColor = vec4(mix(color, vec3(0.7, 0.85, 1.0), ring * shimmer), 1.0);
}
