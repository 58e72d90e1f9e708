/*
 * Eight 32-bit masks each for SE starts and stops, so bit j of word i stands for SE number i*32+j,
 * 256 numbers in all.
 */
package jp.zalvilio.silpheed_alternative.common;

final class SeRequest
{
    int[] seStart = new int[8];
    int[] seStop  = new int[8];

    SeRequest()
    {
        for (int i = 0; i < 8; i++)
        {
            this.seStart[i] = 0;
            this.seStop[i]  = 0;
        }
    }

    private void reset()
    {
        for (int i = 0; i < 8; i++)
        {
            this.seStart[i] = 0;
            this.seStop[i]  = 0;
        }
    }
}
