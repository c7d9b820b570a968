package app.listeners;

import android.os.Bundle;
import android.view.View;

import java.util.Objects;
import java.util.concurrent.ExecutorService;

/**
 * Callback shared by several callers; {@code kind} selects what each method does with {@code target}.
 */
public final class TaggedCallback implements l.a_2.e_2, f3.b_2.a_2, n5.a_2, b4.a_2 {

    public final int kind;
    public final Object target;

    public TaggedCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object c() {
        // Each branch casts target to its own type, so target must match the kind it was built
        // with or a ClassCastException follows. Every kind other than 2 and 3 takes the default
        // branch.
        switch (kind) {
            case 2: return ((e3.d_2) target).b();
            case 3: {
                ((d3.k_2) target).i.l();
                return null;
            }
            default: {
                d3.m pending = (d3.m) target;
                // Every entry from pending.b.i() is passed to pending.c.a with the fixed argument
                // 1.
                for (x2.r_2 entry : pending.b.i()) {
                    pending.c.a(entry, 1);
                }
                return null;
            }
        }
    }

    @Override
    public Object g(b4.h_2 task) {
        // g and b ignore kind and always cast target.
        b4.i_2 completion = (b4.i_2) target;
        ExecutorService executorService = p5.i0_2.a;
        if (task.k()) {
            completion.b(task.h());
        } else {
            Exception exception = task.g();
            // A failed task must report an exception; a null one throws NullPointerException here
            // instead of reaching completion.a.
            Objects.requireNonNull(exception);
            completion.a(exception);
        }
        return null;
    }

    @Override
    public void b(Bundle bundle) {
        ((l5.b_2) target).a.b(bundle);
    }

    @Override
    public void a(View view) {
        // hands a pre-inflated card view to the adapter's reuse stack
        switch (kind) {
            // Kind 0 is what SeasonCardAdapter2 passes; any other kind expects a
            // SeasonCardAdapter.
            case 0: {
                SeasonCardAdapter2 adapter = (SeasonCardAdapter2) target;
                adapter.recycledViews.push(view);
                return;
            }
            default: {
                SeasonCardAdapter adapter = (SeasonCardAdapter) target;
                adapter.recycledViews.push(view);
                return;
            }
        }
    }
}
