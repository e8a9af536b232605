// Stand-in for the list library's swipe action that removes the item; the subclass does the removal
// in d().
package com.c.a.a.a.g.a;

public abstract class c extends a_2 {
}
