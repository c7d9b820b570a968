package app.listeners;

import java.util.Comparator;

public final class ValueComparator<T> implements Comparator {
   // Orders items by the Double value they hold
   @Override
   public final int compare(Object first, Object second) {
      // The j of each argument must hold a Double, or the casts throw.
      return q3.a_2.x((Double) (((o6.c) first).j), (Double) (((o6.c) second).j));
   }
}
