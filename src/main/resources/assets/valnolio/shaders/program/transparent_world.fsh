#version 150

// Transparent World: the scene turns pale blue inside a circle that widens with ExpansionRadius, faded by Progress.

uniform sampler2D DiffuseSampler;
uniform vec2 InSize;
uniform float Time;
uniform float Progress;
uniform float ExpansionRadius;
uniform vec3 PlayerPos;
uniform vec3 CameraPos;

in vec2 texCoord;

out vec4 fragColor;

void main() {
    vec3 color = texture(DiffuseSampler, texCoord).rgb;
    float gray = dot(color, vec3(0.299, 0.587, 0.114));
    vec2 centered = (texCoord - 0.5) * vec2(InSize.x / InSize.y, 1.0);
    float inside = step(length(centered), ExpansionRadius / 200.0 * 1.5);
    float shimmer = 0.03 * sin(Time * 3.0 + length(PlayerPos - CameraPos));
    vec3 seen = vec3(gray * 0.8, gray * 0.9 + shimmer, gray * 1.1);
    fragColor = vec4(mix(color, seen, inside * Progress), 1.0);
}
