// Stand-in for Fabric API's event.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * Unlike Fabric's Event, exposes its listener list.
 */
public record Event<T>(List<T> listeners, T invoker) {
    public static <T> Event<T> create(Function<List<T>, T> invokerFactory) {
        List<T> listeners = new ArrayList<>();
        return new Event<>(listeners, invokerFactory.apply(listeners));
    }

    public void register(T listener) {
        listeners.add(listener);
    }
}
