// Stand-in for the list library's swipe action that does nothing.
package com.c.a.a.a.g.a;

public class b extends a_2 {
}
