// Stand-in for Minecraft's Minecraft: the client, with its user and level; tasks run at once.
package net.minecraft.client;

import net.minecraft.client.multiplayer.ClientLevel;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    private final User user = new User("Dev");
    public ClientLevel level;

    public static Minecraft getInstance() { return INSTANCE; }

    public User getUser() { return user; }

    /**
     * The real client queues a task that comes from another thread; this one always runs it at
     * once on the caller's thread.
     */
    public void execute(Runnable task) { task.run(); }
}
