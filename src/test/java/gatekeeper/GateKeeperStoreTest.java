/*
 * A test checks that GateKeeperStore keeps one list per app id and that a later name in one set
 * overrides an earlier one: "a" given true and then false leaves two entries with "a" false.
 * Setting app1 again replaces its list without touching app2, and an id never set returns null.
 */
package gatekeeper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

public class GateKeeperStoreTest {

    @Test
    public void gateKeepersComeBackByAppIdAndANewSetReplacesTheOld() {
        GateKeeperStore store = new GateKeeperStore();
        store.setGateKeepers("app1", Arrays.asList(new GateKeeper("a", true), new GateKeeper("b", false), new GateKeeper("a", false)));
        store.setGateKeepers("app2", Collections.singletonList(new GateKeeper("c", true)));
        assertEquals(2, store.getGateKeepers("app1").size());
        assertEquals(new HashSet<>(Arrays.asList(new GateKeeper("a", false), new GateKeeper("b", false))),
                new HashSet<>(store.getGateKeepers("app1")));
        // The new set replaces app1's entries rather than adding to them, so only "d" remains.
        store.setGateKeepers("app1", Collections.singletonList(new GateKeeper("d", true)));
        assertEquals(Collections.singletonList(new GateKeeper("d", true)), store.getGateKeepers("app1"));
        assertEquals(Collections.singletonList(new GateKeeper("c", true)), store.getGateKeepers("app2"));
        assertNull(store.getGateKeepers("never-set"));
    }
}
