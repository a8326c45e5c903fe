/*
 * Runs one of several bodies, chosen by the integer kind, against one stored target, and exposes
 * them all as a single zero-argument function. Each call to invoke casts target to the type its
 * branch expects, then either changes that object and returns Unit or builds a value from it and
 * returns that. Branches share no state except static fields that some of them touch, such as the
 * lock-guarded path set in kind 25.
 */
package app.core

import A0.e0_2
import D0.f0_2
import D0.g0_2
import F.J0_2
import G6.B0_2
import R.X0_2
import R.c0_2
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import androidx.work.impl.WorkDatabase
import java.io.File
import kotlin.jvm.internal.Lambda

/**
 * Several lambdas merged into one class; [kind] selects the body that [invoke] runs on [target].
 */
class DispatchLambda(
    val target: Any?,
    val kind: Int
) : Lambda<Any?>(0), kotlin.jvm.functions.Function0<Any?> {

    /**
     * The cast in each branch is unchecked against kind, so pairing a kind with a target of
     * another type throws ClassCastException here rather than at construction.
     */
    override fun invoke(): Any? {

        // Kinds 0 through 28 have their own branches; every other value, including negatives,
        // falls through to the last branch.
        return when (kind) {

            0 -> ContentEntry((target as a0.i_2), i6.u_2.B)

            1 -> {
                val r = (target as e0_2).a()
                val ks = r.B.p()
                val size = ks.size
                // Work is done only when the stored count O differs from the current key-set size;
                // for example, O of 3 and four keys marks all values.
                if (r.O != size) {
                    r.G.forEach { (it.value as A0.w_2).d = true }
                    val p = r.B
                    // U is called only while p.X.d is false, after the values are already marked.
                    if (!p.X.d) {
                        C0.I_2.U(p, false, 7)
                    }
                }
                Unit
            }

            2 -> {
                val s = (target as B0.c_2)
                // f_2 is cleared before the walk, so anything that sets it again during the b
                // calls below survives this run.
                s.f_2 = false
                // A HashSet, so an element collected from both walks gets N0 called once, after
                // both lists are cleared.
                val modified = HashSet<C0.c_2>()

                val lNodes = s.d
                val lSize = lNodes.D
                val rNodes = s.e

                // The do-while would index slot 0 on an empty list, so the size guard is required;
                // the second list is read at the same index and must be at least as long.
                if (lSize > 0) {
                    val arr = lNodes.B
                    var i = 0
                    do {
                        val l = arr[i] as C0.I_2
                        val r = rNodes.B[i] as B0.g_2
                        // first node of the layout node's modifier chain
                        val head = l.W.f_2 as d0.n_2
                        if (head.N_3) {
                            B0.c_2.b(head, r, modified)
                        }
                        i++
                    } while (i < lSize)
                }

                // Both paired lists are cleared together so their indexes stay aligned for the
                // next run.
                lNodes.i()
                rNodes.i()

                val lNodes2 = s.b
                val lSize2 = lNodes2.D
                val rNodes2 = s.c

                if (lSize2 > 0) {
                    val arr = lNodes2.B
                    var j = 0
                    do {
                        val l = arr[j] as C0.c_2
                        val r = rNodes2.B[j] as B0.g_2
                        if (l.N_3) {
                            B0.c_2.b(l, r, modified)
                        }
                        j++
                    } while (j < lSize2)
                }

                lNodes2.i()
                rNodes2.i()

                // N0 runs only after all four lists are cleared, so any re-entry sees empty lists.
                modified.forEach { it.N0() }

                Unit
            }

            3 -> {
                val n = target as C0.I_2
                val layout = n.X
                // Sets the flag on r unconditionally, but on s only when s is non-null.
                layout.r.X = true
                layout.s?.U = true
                Unit
            }

            4 -> {
                val node = target as C0.N_2
                val pass = node.i0

                // The reset of k and the four walks below run in order; each walk re-reads v()
                // rather than reusing an earlier snapshot.
                pass.k = 0

                val first = pass.a.v()
                val firstSize = first.D
                if (firstSize > 0) {
                    val arr = first.B
                    var i = 0
                    do {
                        val r = (arr[i] as C0.I_2).X.r
                        r.H = r.I
                        r.I = Int.MAX_VALUE
                        r.U = false
                        // Only an L of 2 moves to 3; other values are left as they are.
                        if (r.L == 2) r.L = 3
                        i++
                    } while (i < firstSize)
                }

                val pass2 = node.i0
                val second = pass2.a.v()
                val secondSize = second.D
                if (secondSize > 0) {
                    val arr = second.B
                    var i = 0
                    do {
                        (arr[i] as C0.I_2).X.r.V.d = false
                        i++
                    } while (i < secondSize)
                }

                // Runs between clearing V.d and the comparison of H against t(), so that
                // comparison sees the state b leaves behind.
                node.s().D0().b()

                val tree = pass2.a

                val third = tree.v()
                val thirdSize = third.D
                if (thirdSize > 0) {
                    val arr = third.B
                    var i = 0
                    do {
                        val child = arr[i] as C0.I_2
                        if (child.X.r.H != child.t()) {
                            tree.L()
                            tree.y()
                            if (child.t() == Int.MAX_VALUE) {
                                child.X.r.z0()
                            }
                        }
                        i++
                    } while (i < thirdSize)
                }

                val fourth = tree.v()
                val fourthSize = fourth.D
                if (fourthSize > 0) {
                    val arr = fourth.B
                    var i = 0
                    do {
                        val lines = (arr[i] as C0.I_2).X.r.V
                        // Copies the d flag left after b into e for each child.
                        lines.e = lines.d
                        i++
                    } while (i < fourthSize)
                }

                Unit
            }

            5 -> {
                val l = target as C0.P_2
                l.a().c(l.t)
                Unit
            }

            6 -> {
                val owner = target as C0.e0_2
                val root = owner.P
                if (root != null) {
                    root.a1()
                }
                Unit
            }

            7 -> {
                val pass = C0.e0_2.h0
                @Suppress("UNCHECKED_CAST")
                val call = target as (k0.Q_2) -> Any?
                call.invoke(pass)
                // W is computed after the stored function runs, so it reflects any changes that
                // function made to S, U or T on the shared h0.
                pass.W = pass.P.b(pass.S, pass.U, pass.T)
                Unit
            }

            // Returns the stored target unchanged.
            8 -> this.target

            9 -> {
                val node = (target as D.d_2)
                // Passes the negation of i0 to j0.
                node.j0.invoke(!node.i0)
                Unit
            }

            10 -> {
                G6.I_2.f((target as f0_2).D, null)
                Unit
            }

            11 -> {
                (target as g0_2).b = null
                Unit
            }

            // Returns an all-null array sized to the target array; an empty target gives an empty
            // array.
            12 -> arrayOfNulls<E2.c_2>((target as Array<J6.i_2>).size)

            13 -> {
                val state: X0_2? = target as c0_2?
                if (state != null) state.value as List<*> else null
            }

            14 -> target as L0.f

            15 -> {
                val r = (target as v.m_2)
                r.a.value = v.j.a
                Unit
            }

            16 -> (target as F.e0_2).d()

            17 -> J0_2((target as w.W_2), 0.0f)

            18 -> {
                val input = (target as X0.i_2)
                X0.h(u0.c_2.e(input.a, input.b))
            }

            // Builds the context by successive plus calls, ending with a name element; a target B
            // of "sync" yields the name "sync-context".
            19 -> A2.A_2.V(
                B0_2(null),
                Q0.s_2(G6.C_2.B, 1)
            ).plus((target as F5.e_2).C)
                .plus(G6.E_2(target.B + "-context"))

            20 -> ((target as R5.e_2) as R5.d_2).d()

            21 -> {
                val v = (target as H.u_2).C as View
                // Uses the platform input_method system service name and casts the result.
                v.context.getSystemService("input_method") as InputMethodManager
            }

            22 -> {
                val view = (target as H.A_2).a
                // The false argument makes this connection a non-full editor.
                BaseInputConnection(view, false)
            }

            23 -> {
                val n = target as I.h
                // The field is cleared before p, o and n run in that order, and the branch always
                // returns true; kind 24 repeats this for another type.
                n.d0 = null
                C0.f.p(n)
                C0.f.o(n)
                C0.f.n(n)
                true
            }

            24 -> {
                val n = target as I.k_2
                n.Z = null
                C0.f.p(n)
                C0.f.o(n)
                C0.f.n(n)
                true
            }

            25 -> {
                val produceFile = ((target as I1.H_2).a).invoke() as File
                // The absolute path is the key in the shared set, so two File objects naming the
                // same absolute path collide.
                val canonicalPath = produceFile.absolutePath

                // The check and the add happen under the lock on l, so two concurrent calls for
                // one path cannot both pass; the second always throws.
                synchronized(I1.H_2.l) {
                    val set = I1.H_2.k
                    if (!set.contains(canonicalPath)) {
                        set.add(canonicalPath)
                    } else {
                        throw IllegalStateException(
                            "There are multiple DataStores active for the same file: $produceFile. You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled)."
                        )
                    }
                }

                produceFile
            }

            26 -> (target as I5.q_2).c

            27 -> {
                val n = target as A2.y_2
                val database: WorkDatabase = n.i

                // The J2.a_2 object built from the database and n is passed to o before b is
                // called with h, i and k.
                database.o(J2.a_2(database, n))

                A2.l_2.b(n.h, n.i, n.k)
                Unit
            }

            28 -> {
                val n = target as N.a_2
                val r = n.K
                // Flips the stored Boolean; a non-Boolean value throws ClassCastException.
                r.value = (r.value as Boolean).not()
                Unit
            }

            else -> {
                // Reached for any kind not matched above, so an unexpected kind fails here on the
                // cast unless its target is an N.b_2.
                val n = target as N.b_2
                C0.f.n(n)
                Unit
            }
        }
    }
}
