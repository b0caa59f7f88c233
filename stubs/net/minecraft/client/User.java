// Stand-in for net.minecraft.client.User (Minecraft): the signed-in user; keeps the name.
package net.minecraft.client;

public class User {
    private final String name;

    public User(String name) {
        this.name = name;
    }

    public String m_92546_() {
        return name;
    }
}
