/*
 * Checks RuleConfig on small property texts loaded through Rules.load without the shipped
 * settings. The checks cover entry order across several loads, publisher keys parsed from
 * publisher.* names, the closest-match lookup by dotted suffix, and the empty results that absent
 * keys give.
 */
package com.gitee.obvolix.coding.generater.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.gitee.obvolix.able.beans.KeyString;
import com.gitee.obvolix.coding.generater.Rules;
import com.gitee.obvolix.coding.generater.publisher.PublisherKey;

import java.io.IOException;
import java.util.List;

import org.junit.Test;

/**
 * The settings rules that the jobs rest on.
 */
public class RuleConfigTest {

    @Test
    public void keepsTheFileOrderAndLetsLaterFilesReplaceValues() throws IOException {
        // The second load replaces b's value but keeps b in its first position, and it appends c
        // after the three earlier entries, so c sits at index 3.
        RuleConfig rules = Rules.load(new RuleConfig(), "b = 1", "a = 2", "publisher.x.y.type = enums");
        Rules.load(rules, "c = 3", "b = 4");
        List<KeyString> entries = rules.entries();
        assertEquals("b", entries.get(0).getKey());
        assertEquals("4", entries.get(0).getValue());
        assertEquals("c", entries.get(3).getKey());
        // publisher.x.y.type yields a key whose name is everything between "publisher." and
        // ".type", and the lower-case value enums maps to the constant ENUMS.
        PublisherKey key = rules.getPublisherKeys().get(0);
        assertEquals("x.y", key.getName());
        assertEquals("ENUMS", key.getType().name());
    }

    @Test
    public void findsTheClosestSetting() throws IOException {
        RuleConfig rules = Rules.load(new RuleConfig(), "p = 1", "p.model = 2", "p.model.bean = 3");
        // closest tries prefix plus the full name, then keeps dropping the last dotted part:
        // model.where falls back to p.model and dao falls back to p, while an unknown prefix q
        // gives null.
        assertEquals("3", rules.closest("p", "model.bean", true));
        assertEquals("2", rules.closest("p", "model.where", true));
        assertEquals("1", rules.closest("p", "dao", true));
        assertNull(rules.closest("q", "dao", true));
    }

    @Test
    public void givesNothingForAMissingSetting() throws IOException {
        // Absent keys give null for strings and booleans, not the passed flag, and an empty list;
        // the boolean-comment and utils-class lookups also give null when their settings are not
        // loaded.
        RuleConfig rules = Rules.load(new RuleConfig(), "flag = true");
        assertNull(rules.getString("missing", true));
        assertNull(rules.getBoolean("missing", false));
        assertTrue(rules.getBoolean("flag", true));
        assertTrue(rules.getList("missing", true).isEmpty());
        assertNull(rules.checkBooleanComment("[boolean]"));
        assertNull(rules.getUtilsClass("DateTools"));
    }
}
