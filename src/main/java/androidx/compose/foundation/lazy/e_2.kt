/*
 * Picks a value from state.h() by kind. It returns the n field of the w_2, the Pair-key index of
 * the first entry whose l is not "header", or state.h() itself.
 */
package androidx.compose.foundation.lazy

class e_2(val state: d0,val kind:Int) :xq.a_2{
    override fun invoke(): Any? {
        return when(kind){
            0->{
                (state.h() as w_2).n
            }
            1->{
                val list=((state.h() as w_2).k as Iterable<*>).filter { ((it as m_2) as x_2).l!="header" }
                val firstVisibleModule = list.firstOrNull() as m_2?
                val firstVisibleModuleKey = (firstVisibleModule as x_2?)?.k
                // A key Pair(x, 3) yields 3, and no such entry gives null.
                val firstVisibleModuleIndex= firstVisibleModuleKey?.let { ((it as Pair<*, *>).second as Number).toInt() }
                firstVisibleModuleIndex
            }
            else->{
                state.h()
            }
        }
    }

}
