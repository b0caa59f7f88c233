/*
 * Runs an interactive console session against the host. It starts the mixin launcher and the host,
 * joins one player, and then loops, running each typed line as that player's command while ticking
 * the host about every 50 ms. A daemon reader thread moves stdin lines into a queue, so the loop
 * never blocks on input. The loop prints each command's result or exception, then any chat
 * messages that are new.
 */
package example;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import standin.Host;
import standin.mixin.MixinLauncher;

public class Example {
    /**
     * A separate String object. The loop compares by reference, so only this marker stops it, even
     * if someone types the same text.
     */
    private static final String END = new String("end of input");

    public static void main(String[] args) throws Exception {
        MixinLauncher.start();
        Host.boot();
        ServerPlayer player = Host.join("Dev", 4);
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String line = in.readLine(); line != null; line = in.readLine()) {
                    lines.add(line);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            lines.add(END);
        });
        reader.setDaemon(true);
        reader.start();
        System.out.println("Dev joined. Type commands (e.g. valnolio bloodtype get); end input to stop.");
        int printed = 0;
        long next = System.nanoTime();
        while (true) {
            for (String line = lines.poll(); line != null; line = lines.poll()) {
                if (line == END) {
                    return;
                }
                if (line.isBlank()) {
                    continue;
                }
                try {
                    System.out.println("> " + line + "  (result " + Host.command(player, line) + ")");
                } catch (Exception e) {
                    System.out.println("> " + line + "  failed: " + e);
                }
                printed = print(player.messages(), printed);
            }
            Host.tick();
            printed = print(player.messages(), printed);
            // Each deadline grows from the previous deadline, not from the current time, so a late
            // tick is caught up. If a tick took 70 ms, wait is negative and the next tick starts
            // at once.
            next += 50_000_000L;
            long wait = next - System.nanoTime();
            if (wait > 0) {
                Thread.sleep(wait / 1_000_000L, (int) (wait % 1_000_000L));
            }
        }
    }

    /**
     * Prints the entries from index printed onward and returns the list size as the next start
     * index. Each message therefore prints once, as long as the list only grows.
     */
    private static int print(List<Component> messages, int printed) {
        for (int i = printed; i < messages.size(); i++) {
            System.out.println("  " + messages.get(i).getString());
        }
        return messages.size();
    }
}
