/*
 * Groups Bean entries into separate lists under the key 全 and under single letters, each with its
 * own getter and setter. getTotalBeans flattens every list that has been set into one new list in
 * a fixed key order. The class creates no lists itself, so each key is null until its setter runs.
 * Each nested Bean carries id, initial and name_fm strings plus a list of area strings.
 */
package com.belsatec.user.model;

import java.util.ArrayList;
import java.util.List;

public class CityListBean {
    /**
     * Each list field holds whatever reference its setter got, with no copy, so changes made
     * through a getter's list show up in later getTotalBeans results.
     */
    private List<Bean> A;
    private List<Bean> B;
    private List<Bean> C;
    private List<Bean> D;
    private List<Bean> E;
    private List<Bean> F;
    private List<Bean> G;
    private List<Bean> H;
    private List<Bean> I;
    private List<Bean> J;
    private List<Bean> K;
    private List<Bean> L;
    private List<Bean> M;
    private List<Bean> N;
    private List<Bean> O;
    private List<Bean> P;
    private List<Bean> Q;
    private List<Bean> R;
    private List<Bean> S;
    private List<Bean> T;
    /**
     * 全 is a key like the letter fields; its getter and setter follow the same pattern, and its
     * entries come first in getTotalBeans.
     */
    private List<Bean> 全;
    private List<Bean> V;
    private List<Bean> W;
    private List<Bean> X;
    private List<Bean> Y;
    private List<Bean> Z;

    public List<Bean> get全() {
        return 全;
    }

    public void set全(List<Bean> 全) {
        this.全 = 全;
    }

    public List<Bean> getA() {
        return A;
    }

    public void setA(List<Bean> a) {
        A = a;
    }

    public List<Bean> getB() {
        return B;
    }

    public void setB(List<Bean> b) {
        B = b;
    }

    public List<Bean> getC() {
        return C;
    }

    public void setC(List<Bean> c) {
        C = c;
    }

    public List<Bean> getD() {
        return D;
    }

    public void setD(List<Bean> d) {
        D = d;
    }

    public List<Bean> getE() {
        return E;
    }

    public void setE(List<Bean> e) {
        E = e;
    }

    public List<Bean> getF() {
        return F;
    }

    public void setF(List<Bean> f) {
        F = f;
    }

    public List<Bean> getG() {
        return G;
    }

    public void setG(List<Bean> g) {
        G = g;
    }

    public List<Bean> getH() {
        return H;
    }

    public void setH(List<Bean> h) {
        H = h;
    }

    public List<Bean> getI() {
        return I;
    }

    public void setI(List<Bean> i) {
        I = i;
    }

    public List<Bean> getJ() {
        return J;
    }

    public void setJ(List<Bean> j) {
        J = j;
    }

    public List<Bean> getK() {
        return K;
    }

    public void setK(List<Bean> k) {
        K = k;
    }

    public List<Bean> getL() {
        return L;
    }

    public void setL(List<Bean> l) {
        L = l;
    }

    public List<Bean> getM() {
        return M;
    }

    public void setM(List<Bean> m) {
        M = m;
    }

    public List<Bean> getN() {
        return N;
    }

    public void setN(List<Bean> n) {
        N = n;
    }

    public List<Bean> getO() {
        return O;
    }

    public void setO(List<Bean> o) {
        O = o;
    }

    public List<Bean> getP() {
        return P;
    }

    public void setP(List<Bean> p) {
        P = p;
    }

    public List<Bean> getQ() {
        return Q;
    }

    public void setQ(List<Bean> q) {
        Q = q;
    }

    public List<Bean> getR() {
        return R;
    }

    public void setR(List<Bean> r) {
        R = r;
    }

    public List<Bean> getS() {
        return S;
    }

    public void setS(List<Bean> s) {
        S = s;
    }

    public List<Bean> getT() {
        return T;
    }

    public void setT(List<Bean> t) {
        T = t;
    }

    public List<Bean> getV() {
        return V;
    }

    public void setV(List<Bean> v) {
        V = v;
    }

    public List<Bean> getW() {
        return W;
    }

    public void setW(List<Bean> w) {
        W = w;
    }

    public List<Bean> getX() {
        return X;
    }

    public void setX(List<Bean> x) {
        X = x;
    }

    public List<Bean> getY() {
        return Y;
    }

    public void setY(List<Bean> y) {
        Y = y;
    }

    public List<Bean> getZ() {
        return Z;
    }

    public void setZ(List<Bean> z) {
        Z = z;
    }

    /**
     * One entry of a key's list; area holds a list of strings and, like the other fields, is null
     * until set.
     */
    public static class Bean {
        private String id;
        /**
         * Stored as given; nothing here checks that it matches the key the entry sits under.
         */
        private String initial;
        private List<String> area;

        public String getName_fm() {
            return name_fm;
        }

        public void setName_fm(String name_fm) {
            this.name_fm = name_fm;
        }

        private String name_fm;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getInitial() {
            return initial;
        }

        public void setInitial(String initial) {
            this.initial = initial;
        }


        public List<String> getArea() {
            return area;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }
    }

    /**
     * Builds a new ArrayList on each call and appends the lists in this order: 全, A through T, W
     * through Z, then V. Null lists are skipped, empty ones add nothing and duplicate entries are
     * kept. For example, with 全 holding 2 entries, A holding 3, V holding 1 and every other key
     * null, the result has 6 entries: the 2 from 全, then the 3 from A, then the one from V.
     */
    public List<Bean> getTotalBeans() {
        List<Bean> beans = new ArrayList<>();
        // The null check is needed because ArrayList.addAll throws NullPointerException on a null
        // collection, so one unset key would otherwise fail the whole call.
        if (get全() != null) {
            beans.addAll(get全());
        }
        if (getA() != null) {
            beans.addAll(getA());
        }
        if (getB() != null) {
            beans.addAll(getB());
        }
        if (getC() != null) {
            beans.addAll(getC());
        }
        if (getD() != null) {
            beans.addAll(getD());
        }
        if (getE() != null) {
            beans.addAll(getE());
        }
        if (getF() != null) {
            beans.addAll(getF());
        }
        if (getG() != null) {
            beans.addAll(getG());
        }
        if (getH() != null) {
            beans.addAll(getH());
        }
        if (getI() != null) {
            beans.addAll(getI());
        }
        if (getJ() != null) {
            beans.addAll(getJ());
        }
        if (getK() != null) {
            beans.addAll(getK());
        }
        if (getL() != null) {
            beans.addAll(getL());
        }
        if (getM() != null) {
            beans.addAll(getM());
        }
        if (getN() != null) {
            beans.addAll(getN());
        }
        if (getO() != null) {
            beans.addAll(getO());
        }
        if (getP() != null) {
            beans.addAll(getP());
        }
        if (getQ() != null) {
            beans.addAll(getQ());
        }
        if (getR() != null) {
            beans.addAll(getR());
        }
        if (getS() != null) {
            beans.addAll(getS());
        }
        if (getT() != null) {
            beans.addAll(getT());
        }
        if (getW() != null) {
            beans.addAll(getW());
        }
        if (getX() != null) {
            beans.addAll(getX());
        }
        if (getY() != null) {
            beans.addAll(getY());
        }
        if (getZ() != null) {
            beans.addAll(getZ());
        }
        // V is appended after Z, so its entries end the list even though its field sits between T
        // and W.
        if (getV() != null) {
            beans.addAll(getV());
        }
        // The returned list is separate from the fields: adding or removing items in it leaves the
        // key lists alone, though the Bean objects are the same instances.
        return beans;
    }
}
