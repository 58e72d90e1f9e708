/*
 * A table of 107 static final int fields with no methods and no instance state. Each value is a
 * compile-time constant, so javac copies it into every class that reads it. A changed value
 * therefore reaches those classes only after they are recompiled too. The 107 values are all
 * distinct. Together they fill the range from 2130968576 to 2130968682 with no gaps. The fields
 * are declared in Java string order of their names, with capitals before lowercase and "a" before
 * "aA" before "aa", not in order of value. Any new field that needs a distinct value must fall
 * outside that range.
 */
package com.android.vending.licensing;

/**
 * The class is final and declares no constructor, so only the implicit default one exists. Its
 * instances would hold nothing: every member is static.
 */
public final class y {
    public static final int A = 2130968600;
    public static final int B = 2130968616;
    public static final int C = 2130968601;
    public static final int D = 2130968617;
    public static final int E = 2130968602;
    public static final int F = 2130968618;
    public static final int G = 2130968603;
    public static final int H = 2130968619;
    public static final int I = 2130968604;
    public static final int J = 2130968620;
    public static final int K = 2130968605;
    public static final int L = 2130968621;
    public static final int M = 2130968606;
    public static final int N = 2130968622;
    public static final int O = 2130968607;
    public static final int P = 2130968623;
    public static final int Q = 2130968668;
    /**
     * R holds the smallest value, 2130968576. The next values up are bc at 2130968577 and j at
     * 2130968578.
     */
    public static final int R = 2130968576;
    public static final int S = 2130968669;
    public static final int T = 2130968672;
    public static final int U = 2130968665;
    public static final int V = 2130968666;
    public static final int W = 2130968667;
    public static final int X = 2130968642;
    public static final int Y = 2130968641;
    public static final int Z = 2130968639;
    /**
     * "a" holds 2130968588, twelve above R. Its place in the listing follows its name, not its
     * value.
     */
    public static final int a = 2130968588;
    public static final int aA = 2130968658;
    public static final int aB = 2130968661;
    public static final int aC = 2130968660;
    public static final int aD = 2130968591;
    public static final int aE = 2130968592;
    public static final int aF = 2130968589;
    public static final int aG = 2130968590;
    public static final int aH = 2130968647;
    public static final int aI = 2130968625;
    public static final int aJ = 2130968635;
    public static final int aK = 2130968636;
    public static final int aL = 2130968632;
    public static final int aM = 2130968634;
    public static final int aN = 2130968679;
    public static final int aO = 2130968626;
    public static final int aP = 2130968633;
    public static final int aQ = 2130968628;
    public static final int aR = 2130968624;
    public static final int aS = 2130968631;
    public static final int aT = 2130968629;
    public static final int aU = 2130968630;
    public static final int aV = 2130968627;
    public static final int aW = 2130968673;
    public static final int aX = 2130968680;
    public static final int aY = 2130968681;
    /**
     * aZ holds the largest value, 2130968682, which is 106 above R. A span of 107 values for 107
     * fields means no two fields share a value.
     */
    public static final int aZ = 2130968682;
    public static final int aa = 2130968643;
    public static final int ab = 2130968644;
    public static final int ac = 2130968645;
    public static final int ad = 2130968646;
    public static final int ae = 2130968640;
    public static final int af = 2130968638;
    public static final int ag = 2130968637;
    public static final int ah = 2130968653;
    public static final int ai = 2130968652;
    public static final int aj = 2130968651;
    public static final int ak = 2130968650;
    public static final int al = 2130968677;
    public static final int am = 2130968649;
    public static final int an = 2130968648;
    public static final int ao = 2130968674;
    public static final int ap = 2130968676;
    public static final int aq = 2130968678;
    public static final int ar = 2130968675;
    public static final int as = 2130968663;
    public static final int at = 2130968662;
    public static final int au = 2130968664;
    public static final int av = 2130968655;
    public static final int aw = 2130968654;
    public static final int ax = 2130968657;
    public static final int ay = 2130968656;
    public static final int az = 2130968659;
    public static final int b = 2130968584;
    public static final int ba = 2130968671;
    public static final int bb = 2130968670;
    public static final int bc = 2130968577;
    public static final int c = 2130968583;
    public static final int d = 2130968586;
    public static final int e = 2130968587;
    public static final int f = 2130968582;
    public static final int g = 2130968581;
    public static final int h = 2130968580;
    public static final int i = 2130968579;
    public static final int j = 2130968578;
    public static final int k = 2130968585;
    public static final int l = 2130968608;
    public static final int m = 2130968593;
    public static final int n = 2130968609;
    public static final int o = 2130968594;
    public static final int p = 2130968610;
    public static final int q = 2130968595;
    public static final int r = 2130968611;
    public static final int s = 2130968596;
    public static final int t = 2130968612;
    public static final int u = 2130968597;
    public static final int v = 2130968613;
    public static final int w = 2130968598;
    public static final int x = 2130968614;
    public static final int y = 2130968599;
    public static final int z = 2130968615;
}
