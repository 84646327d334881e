/* Stand-in for the GDT ad SDK (com.qq.e.ads), which no registry serves here: only the members this app calls. */
package com.qq.e.ads.nativ;

public class NativeUnifiedAD {
}
