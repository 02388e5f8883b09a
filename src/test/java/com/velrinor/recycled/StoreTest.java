/*
 * Checks the records store. An empty store reads null. Each date key holds one Base64 row, and
 * rewriting it moves it to the end. Only the last ten rows are kept, and five-field records gain
 * grade -1.
 */
package com.velrinor.recycled;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.velrinor.recycled.datautils.DataUpdate;
import com.velrinor.recycled.datautils.OutInputData;
import com.velrinor.recycled.datautils.ProcessData;

import org.junit.Test;

/** The records store. */
public class StoreTest extends GameTestBase {

	@Test
	public void emptyStoreReadsNull() {
		start();
		assertNull(MySurfaceView.db.selectData());
		assertNull(OutInputData.inputData());
	}

	@Test
	public void oneBase64RowPerDate() {
		start();
		OutInputData.outData("2020:1:1", "2020:1:1:5:1:5");
		OutInputData.outData("2020:1:2", "2020:1:2:7:1:7");
		// The same date key again: the old row goes and the new one comes last.
		OutInputData.outData("2020:1:1", "2020:1:1:9:2:4");
		assertArrayEquals(new String[] {"2020:1:2:7:1:7", "2020:1:1:9:2:4"}, OutInputData.inputData());
		// The raw row is the Base64 of the record; inputData gives it back decoded.
		assertEquals(ProcessData.encode("2020:1:1:9:2:4"), MySurfaceView.db.selectData()[1]);
	}

	@Test
	public void theOldestIsDroppedPastNineRows() {
		start();
		// Eleven dates, one per day; the first is dropped, leaving 10.
		for (int day = 1; day <= 11; day++)
			OutInputData.outData("2020:1:" + day, "2020:1:" + day + ":0:1:" + day);
		String[] records = OutInputData.inputData();
		assertEquals(10, records.length);
		assertEquals("2020:1:2:0:1:2", records[0]);
		assertEquals("2020:1:11:0:1:11", records[9]);
	}

	@Test
	public void oldFiveFieldRecordsGetGradeMinusOne() {
		start();
		OutInputData.outData("2020:1:1", "2020:1:1:5:7");
		OutInputData.outData("2020:1:2", "2020:1:2:6:8");
		assertTrue(DataUpdate.checkData());
		DataUpdate.update();
		assertArrayEquals(new String[] {"2020:1:1:5:-1:7", "2020:1:2:6:-1:8"}, OutInputData.inputData());
		// Once converted, checkData finds nothing left to update.
		assertFalse(DataUpdate.checkData());
	}
}
