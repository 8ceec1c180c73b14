// Thin name over a served package: EventBus 2.4.0 (de.greenrobot.event.EventBus); subscribers are public onEvent(T) methods.
package a.a.a;

import de.greenrobot.event.EventBus;

public class c {
    private static final c DEFAULT = new c(EventBus.getDefault());

    private final EventBus real;

    public c() {
        this(new EventBus());
    }

    private c(EventBus real) {
        this.real = real;
    }

    /** getDefault */
    public static c a() {
        return DEFAULT;
    }

    public void register(Object subscriber) {
        real.register(subscriber);
    }

    public void unregister(Object subscriber) {
        real.unregister(subscriber);
    }

    public void post(Object event) {
        real.post(event);
    }
}
