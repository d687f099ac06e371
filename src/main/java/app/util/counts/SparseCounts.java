/*
 * Adds up the counts in a SparseIntArray into a total and two threshold buckets. BucketCounts
 * holds those three sums and can subtract one set from another, field by field.
 */
package app.util.counts;

import android.util.SparseIntArray;

public class SparseCounts {
    public static class BucketCounts {
        int total = 0;
        int over16 = 0;
        int over700 = 0;

        public BucketCounts(int total, int over16, int over700) {
            this.total = total;
            this.over16 = over16;
            this.over700 = over700;
        }

        public int getOver700() {
            return over700;
        }

        public int getOver16() {
            return over16;
        }

        public int getTotal() {
            return total;
        }

        /**
         * The difference is not clamped, so it can go negative; for example, (10, 4, 1) minus (12,
         * 5, 1) gives (-2, -1, 0).
         */
        public BucketCounts subtract(BucketCounts buckets) {
            int total = this.total - buckets.getTotal();
            int over16 = this.over16 - buckets.getOver16();
            int over700 = this.over700 - buckets.getOver700();
            return new BucketCounts(total, over16, over700);
        }

    }

    // Sums the values of the first array: all of them, those with a key above 16 and those with a key above 700.
    public static BucketCounts bucketCounts(SparseIntArray[] timeCounts) {
        int total = 0;
        int over16 = 0;
        int over700 =0;
        // A null array or a null first element gives all zeros. Only index 0 is read, and an array
        // of length zero throws here.
        if (timeCounts != null && timeCounts[0] != null) {
            for (int i = 0; i < timeCounts[0].size(); i++) {
                int key = timeCounts[0].keyAt(i);
                int val = timeCounts[0].valueAt(i);
                total += val;
                // The two tests are independent, so a key above 700 also counts as above 16. For
                // example, {10: 3, 20: 5, 800: 2} gives a total of 10, 7 above 16 and 2 above 700.
                // Keys of exactly 16 or 700 count only toward the total.
                if (key > 700) {
                    over700 += val;
                }
                if (key > 16) {
                    over16 += val;
                }
            }
        }
        return new BucketCounts(total, over16, over700);
    }
}
