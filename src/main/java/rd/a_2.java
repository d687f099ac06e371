package rd;

import kotlin.Pair;

import java.util.List;

import xe.g0_2;

public interface a_2 extends gd.b_2 {
    /**
     * Returns a copy of this with the given return, parameter and receiver types and user data.
     */
    a_2 G(g0_2 returnType, List<g0_2> valueParameters, g0_2 receiverType, Pair<gd.a_2.a_3<?>, ?> userData);
}
