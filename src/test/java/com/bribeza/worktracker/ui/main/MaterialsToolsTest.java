/*
 * Checks that material quantities and tool times and notes entered from the main screen's lists
 * are saved per session and shown again when a list reopens. Each test opens a session with a date
 * through ScreenSupport and reads the session id from Storage. enterQuantity types into the latest
 * dialog's quantity field and confirms it. Re-editing must update the existing rows rather than
 * add new ones.
 */
package com.bribeza.worktracker.ui.main;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import com.bribeza.worktracker.Constants;
import com.bribeza.worktracker.R;
import com.bribeza.worktracker.ScreenSupport;
import com.bribeza.worktracker.database.Storage;
import com.bribeza.worktracker.database.session.SessionMaterial;
import com.bribeza.worktracker.database.session.SessionTool;
import com.bribeza.worktracker.ui.MainFlowActivity;
import com.bribeza.worktracker.ui.main.materials.SelectViewMaterialsActivity;
import com.bribeza.worktracker.ui.main.tools.SelectViewToolsActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MaterialsToolsTest extends ScreenSupport {

    private static void enterQuantity(String quantity) {
        ((EditText) latestDialog().findViewById(R.id.quantity_input)).setText(quantity);
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void materialsGetQuantitiesThatShowAgainAndCanChange() {
        MainFlowActivity main = openSessionWithDate("supervisor", "super123");
        long sessionId = Storage.get(Constants.SESSION_ID, 0L);
        click(main, R.id.btn_materials_list);
        SelectViewMaterialsActivity materials = follow(main, SelectViewMaterialsActivity.class);

        // The view id passed here is 0, where the tools test names a child view to click.
        clickRow(materials, R.id.recycler_view_list_materials, 0, 0);
        enterQuantity("12.5");
        clickRow(materials, R.id.recycler_view_list_materials, 1, 0);
        enterQuantity("3");

        // Row 0 is material 201 and row 1 is material 202. Each saved row carries the typed
        // quantity, and material 201 also carries a price of 8.
        SessionMaterial cement = db().getSessionMaterialDao().getSavedMaterial(sessionId, 201);
        assertEquals(Double.valueOf(12.5), cement.getQuantity());
        assertEquals(Float.valueOf(8f), cement.getPrice());
        assertEquals(Double.valueOf(3), db().getSessionMaterialDao().getSavedMaterial(sessionId, 202).getQuantity());

        click(main, R.id.btn_materials_list);
        SelectViewMaterialsActivity again = follow(main, SelectViewMaterialsActivity.class);
        TextView quantity = row(again, R.id.recycler_view_list_materials, 0).findViewById(R.id.material_quantity_text_view);
        assertEquals("12.5", quantity.getText().toString());
        clickRow(again, R.id.recycler_view_list_materials, 0, 0);
        // Re-entering a quantity for material 201 replaces 12.5 with 20.
        enterQuantity("20");

        assertEquals(Double.valueOf(20), db().getSessionMaterialDao().getSavedMaterial(sessionId, 201).getQuantity());
        clickRow(again, R.id.recycler_view_list_materials, 1, 0);
        // A lone comma is saved as quantity 0. The saved-material list still has two entries, so
        // the edits replaced rows.
        enterQuantity(",");
        assertEquals(Double.valueOf(0), db().getSessionMaterialDao().getSavedMaterial(sessionId, 202).getQuantity());
        assertEquals(2, db().getSessionMaterialDao().getSavedMaterial(sessionId).size());
    }

    @Test
    public void toolsGetTimesAndNotesThatShowAgainAndCanChange() {
        MainFlowActivity main = openSessionWithDate("supervisor", "super123");
        long sessionId = Storage.get(Constants.SESSION_ID, 0L);
        click(main, R.id.btn_select_view_tools);
        SelectViewToolsActivity tools = follow(main, SelectViewToolsActivity.class);

        // The minute argument is a 15-minute step: pickTime(1, 2) saves 1 h 30 m, and pickTime(0,
        // 3) saves 0 h 45 m.
        clickRow(tools, R.id.recycler_view_list_tools, 0, R.id.tool_time_text_view);
        pickTime(1, 2);
        clickRow(tools, R.id.recycler_view_list_tools, 0, R.id.input_note);
        writeNote("mixer A");
        clickRow(tools, R.id.recycler_view_list_tools, 1, R.id.tool_time_text_view);
        pickTime(0, 3);
        clickRow(tools, R.id.recycler_view_list_tools, 1, R.id.input_note);
        writeNote("east side");

        SessionTool mixer = db().getSessionToolDao().getSavedTool(sessionId, 301);
        assertEquals(Integer.valueOf(1), mixer.getHours());
        assertEquals(Integer.valueOf(30), mixer.getMinutes());
        assertEquals("mixer A", mixer.getNotes());
        // Tool 301 is also saved with category 1 and cost 12.
        assertEquals(Integer.valueOf(1), mixer.getCategoryId());
        assertEquals(Float.valueOf(12f), mixer.getCost());
        assertEquals("east side", db().getSessionToolDao().getSavedTool(sessionId, 302).getNotes());
        // getSavedTools returns a count of the session's tool rows.
        assertEquals(2, db().getSessionToolDao().getSavedTools(sessionId));

        click(main, R.id.btn_select_view_tools);
        SelectViewToolsActivity again = follow(main, SelectViewToolsActivity.class);
        TextView time = row(again, R.id.recycler_view_list_tools, 1).findViewById(R.id.tool_time_text_view);
        // The reopened list shows tool 302's time as "0h:45m".
        assertEquals("0h:45m", time.getText().toString());
        clickRow(again, R.id.recycler_view_list_tools, 1, R.id.tool_time_text_view);
        // pickTime(2, 0) saves 2 h 0 m, and the note written earlier is kept.
        pickTime(2, 0);

        SessionTool vibrator = db().getSessionToolDao().getSavedTool(sessionId, 302);
        assertEquals(Integer.valueOf(2), vibrator.getHours());
        assertEquals(Integer.valueOf(0), vibrator.getMinutes());
        assertEquals("east side", vibrator.getNotes());
        assertEquals(2, db().getSessionToolDao().getSavedTools(sessionId));
    }
}
