/*
 * Checks DAO's brands store on a fresh application. Before a save it reports no brands and returns
 * an empty string; after saving JSON it reports brands and returns exactly that text.
 */
package com.alvetia.subsidy.db;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DAOTest {

    @Test
    public void reportsNoBrandsThenTheSavedJson() {
        DAO dao = new DAO(RuntimeEnvironment.getApplication());
        assertFalse(dao.isBrandsExist());
        assertEquals("", dao.getBrandsData());
        dao.saveBrandsData("{\"brands\":[{\"id\":1,\"name\":\"东方红\"}]}");
        assertTrue(dao.isBrandsExist());
        assertEquals("{\"brands\":[{\"id\":1,\"name\":\"东方红\"}]}", dao.getBrandsData());
    }
}
