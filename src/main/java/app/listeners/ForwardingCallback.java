package app.listeners;

import java.util.Map;

import androidx.appcompat.widget.w0_2;
import app.events.EventSource;
import app.events.ListenerEvent;
import app.logging.DropRecord;
import app.request.PendingRequest;
import app.store.SeasonRepository;
import app.sync.TaskRunner;

/**
 * What first and second hold depends on the call. onEvent treats both as callbacks; c() treats
 * first as a SeasonRepository and reads second by kind.
 */
public final class ForwardingCallback implements w0_2.a_2, TaskRunner.TaskCallback, EventSource.EventCallback {
    // Passes the event on to both wrapped callbacks
    @Override
    public final void onEvent(ListenerEvent event) {
        EventSource.EventCallback firstCallback = (EventSource.EventCallback) first;
        EventSource.EventCallback secondCallback = (EventSource.EventCallback) second;
        // first always receives the event before second; if first throws, second is not called.
        firstCallback.onEvent(event);
        secondCallback.onEvent(event);
    }

    @Override
    public final Object c() {
        // Kind 2 returns the lookup result; 3 processes second as an Iterable; every other kind
        // expects a map of keys to Integer values.
        switch (kind) {
            case 2: {
                return ((SeasonRepository) first).backend.lookup((PendingRequest) second);
            }
            case 3: {
                ((SeasonRepository) first).backend.process((Iterable) second);
                return null;
            }
            default: {
                SeasonRepository seasonRepository = (SeasonRepository) first;
                Map<String, ? super Integer> integerMap = (Map) second;

                for (Map.Entry<String, ? super Integer> entry : integerMap.entrySet()) {
                    seasonRepository.tracker.record(((Integer) entry.getValue()).intValue(), DropRecord.Reason.INVALID_PAYLOD, entry.getKey());
                }
                return null;
            }
        }
    }

    // Selects which action c() performs
    public final int kind;
    public final Object first, second;

    public ForwardingCallback(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
