/*
 * Holds two independent collections: list, a ListBean that groups Bean entries under single-letter
 * keys, and hot_brands, a flat list of HotBrandsBean entries. ListBean.getTotalBeans flattens the
 * key lists that are set into one new list in alphabetical key order. Bean and HotBrandsBean share
 * seven string fields by name, with Bean adding placeholderImg, img and title. No collection is
 * created by these classes, so each stays null until its setter is called.
 */
package com.belsatec.user.model;

import java.util.ArrayList;
import java.util.List;

public class NetBrandsModel {

    /**
     * Null until setList runs, so getList().getTotalBeans() needs a null check first.
     */
    private ListBean list;


    /**
     * Returns the ListBean itself, not a copy, so changes made through it change this model.
     */
    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public List<HotBrandsBean> getHot_brands() {
        return hot_brands;
    }

    public void setHot_brands(List<HotBrandsBean> hot_brands) {
        this.hot_brands = hot_brands;
    }

    /**
     * Kept apart from list: getTotalBeans does not include these entries, and they use
     * HotBrandsBean rather than ListBean.Bean.
     */
    private List<HotBrandsBean> hot_brands;

    /**
     * Every key list starts null and is replaced wholesale by its setter; entries are never sorted
     * or checked against their key here.
     */
    public static class ListBean {
        /**
         * Setters store the passed list reference without copying, so edits through a getter's
         * list are seen by later getTotalBeans calls.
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
        private List<Bean> V;
        private List<Bean> W;
        private List<Bean> X;
        private List<Bean> Y;
        private List<Bean> Z;

        /**
         * Each letter key has this getter and setter pair; the getters hand back the stored list
         * itself, or null if unset.
         */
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
         * Builds a new ArrayList on every call by appending the key lists in alphabetical order of
         * the keys, skipping any that are null; duplicates and empty lists pass through as they
         * are. For example, with A holding 2 entries, C holding 1 and all others null, the result
         * is the 2 A entries followed by the C entry, 3 in total.
         */
        public List<Bean> getTotalBeans() {
            List<Bean> beans = new ArrayList<>();
            // ArrayList.addAll throws NullPointerException on a null argument, so each key is
            // checked before being appended.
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
            // V is appended between T and W, so the merged list follows the same order as the
            // keys.
            if (getV() != null) {
                beans.addAll(getV());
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
            // The result is a separate list, so adding or removing items changes no key list,
            // though the Bean objects inside are shared with the fields.
            return beans;
        }

        /**
         * One entry of a key list; beyond the three fields described above it repeats, by name and
         * type, the seven string fields of HotBrandsBean.
         */
        public static class Bean {
            /**
             * img：图片路径
             * placeholderImg：显示的占位图
             * title  品牌名字
             */

            private String placeholderImg;
            private String img;
            private String title;

            /**
             * The remaining fields are plain strings with no derived values; every getter here
             * returns its field as stored, including null.
             */
            private String id;
            private String pid;
            private String initial;
            private String brand;
            private String model;
            private String logo;
            private String car_img;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getPid() {
                return pid;
            }

            public void setPid(String pid) {
                this.pid = pid;
            }

            public String getInitial() {
                return initial;
            }

            public void setInitial(String initial) {
                this.initial = initial;
            }

            public String getBrand() {
                return brand;
            }

            public void setBrand(String brand) {
                this.brand = brand;
            }

            public String getModel() {
                return model;
            }

            public void setModel(String model) {
                this.model = model;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public String getCar_img() {
                return car_img;
            }

            public void setCar_img(String car_img) {
                this.car_img = car_img;
            }

            /**
             * Returns the stored value, null when never set; no default is substituted here.
             */
            public String getPlaceholderImg() {
                return placeholderImg;
            }

            public void setPlaceholderImg(String placeholderImg) {
                this.placeholderImg = placeholderImg;
            }

            /**
             * Returns the stored path as is; nothing here falls back to placeholderImg when img is
             * null.
             */
            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }

    /**
     * Holds the same seven string fields as ListBean.Bean but not placeholderImg, img or title,
     * and the two types share no supertype, so moving a hot brand into code that takes Bean means
     * copying fields one by one.
     */
    public static class HotBrandsBean {

        /**
         * All fields are strings and start null; nothing ties an entry here to a Bean with the
         * same id.
         */
        private String id;
        private String pid;
        private String initial;
        private String brand;
        private String model;
        private String logo;
        private String car_img;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getInitial() {
            return initial;
        }

        public void setInitial(String initial) {
            this.initial = initial;
        }

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getCar_img() {
            return car_img;
        }

        public void setCar_img(String car_img) {
            this.car_img = car_img;
        }
    }
}
